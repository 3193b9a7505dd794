// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

import java.io.IOException;

/**
 * One named argument or return value of a Call.
 */
public class Parameter implements storeable {
  public Parameter()
  {
  }

  public Parameter(NetworkHandler a_net, String a_type, String a_name, short a_mode,
                   storeable a_value)
  {
    m_type = a_type;
    m_name = a_name;
    m_mode = a_mode;
    m_value = a_value;
  }

  public void stream(archive ar)
       throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    if(ar.isStoring()) {
      ar.writeString(m_type);
      ar.writeString(m_name);
      ar.writeShort(m_mode);
      ar.writeObject(m_value);
    }
    else {
      m_type = ar.readString();
      m_name = ar.readString();
      m_mode = ar.readShort();
      m_value = ar.readObject();
    }
  }

  public String    m_type;
  public String    m_name;
  public short     m_mode;
  public storeable m_value;
}
