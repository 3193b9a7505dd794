// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

import java.io.IOException;

public class StringValue implements storeable {
  public StringValue()
  {
    m_value = "";
  }

  public StringValue(String a_value)
  {
    m_value = a_value;
  }

  public String value() { return m_value; }

  public void stream(archive ar) throws IOException
  {
    if(ar.isStoring())
      ar.writeString(m_value);
    else
      m_value = ar.readString();
  }

  String m_value;
}
