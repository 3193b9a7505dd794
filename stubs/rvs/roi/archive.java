// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Either stores values onto a stream or loads them from one, in the same order.
 */
public class archive {
  public archive(OutputStream a_out)
  {
    m_out = new DataOutputStream(a_out);
  }

  public archive(InputStream a_in)
  {
    m_in = new DataInputStream(a_in);
  }

  public boolean isStoring() { return m_out != null; }

  public void writeString(String a_value) throws IOException { m_out.writeUTF(a_value); }
  public String readString() throws IOException { return m_in.readUTF(); }
  public void writeInt(int a_value) throws IOException { m_out.writeInt(a_value); }
  public int readInt() throws IOException { return m_in.readInt(); }
  public void writeShort(short a_value) throws IOException { m_out.writeShort(a_value); }
  public short readShort() throws IOException { return m_in.readShort(); }
  public void writeBool(boolean a_value) throws IOException { m_out.writeBoolean(a_value); }
  public boolean readBool() throws IOException { return m_in.readBoolean(); }
  public void writeChar(char a_value) throws IOException { m_out.writeChar(a_value); }
  public char readChar() throws IOException { return m_in.readChar(); }

  // The class name goes first, empty for null, so that readObject can build the instance.
  public void writeObject(storeable a_obj)
       throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    writeString(a_obj == null ? "" : a_obj.getClass().getName());
    if(a_obj != null)
      a_obj.stream(this);
  }

  public storeable readObject()
       throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    String name = readString();
    if(name.isEmpty())
      return null;
    storeable obj = (storeable)Class.forName(name).newInstance();
    obj.stream(this);
    return obj;
  }

  public void flush() throws IOException { m_out.flush(); }

  DataOutputStream m_out;
  DataInputStream  m_in;
}
