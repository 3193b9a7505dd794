/*
 * Holds one record binding a medium, protocol and format to a tool, with flags, key, priority and
 * a default mark. The single stream method both writes and reads these fields through an rvs.roi
 * archive, choosing the direction the archive reports.
 */
import java.io.IOException;

import rvs.roi.archive;
import rvs.roi.storeable;

/**
 * Fields are public and written by the archive in declaration order.
 */
public class MediaData implements storeable {
  /**
   * Every string starts as empty text rather than null, and m_prio keeps the int default 0.
   */
  public MediaData()
  {
    m_media = "";
    m_proto = "";
    m_format = "";
    m_id = "";
    m_tool = "";
    m_flags = "";
    m_key = "";
    m_default = false;
  }

  public MediaData(String a_media, String a_proto, String a_format,
                   String a_id, String a_tool, String a_flags, String a_key)
  {
    m_media = a_media;
    m_proto = a_proto;
    m_format = a_format;
    m_id = a_id;
    m_tool = a_tool;
    m_flags = a_flags;
    m_key = a_key;
    m_default = false;
  }

  /**
   * The read branch must consume values in exactly the order the store branch emits them: seven
   * strings, then the int, then the boolean. Any change to one branch has to be mirrored in the
   * other.
   */
  public void stream(archive ar) throws IOException
  {
    if(ar.isStoring()) {
      ar.writeString(m_media);
      ar.writeString(m_proto);
      ar.writeString(m_format);
      ar.writeString(m_id);
      ar.writeString(m_tool);
      ar.writeString(m_flags);
      ar.writeString(m_key);
      ar.writeInt(m_prio);
      ar.writeBool(m_default);
    }
    else {
      m_media = ar.readString();
      m_proto = ar.readString();
      m_format = ar.readString();
      m_id = ar.readString();
      m_tool = ar.readString();
      m_flags = ar.readString();
      m_key = ar.readString();
      m_prio = ar.readInt();
      m_default = ar.readBool();
    }
  }

  public String m_media;
  public String m_proto;
  public String m_format;
  public String m_id;
  public String m_tool;
  public String m_flags;
  public String m_key;
  public int    m_prio;
  public boolean m_default;
}
