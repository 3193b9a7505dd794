// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

import java.io.IOException;

public class BoolValue implements storeable {
  public BoolValue()
  {
    m_value = false;
  }

  public BoolValue(boolean a_value)
  {
    m_value = a_value;
  }

  public boolean value() { return m_value; }

  public void stream(archive ar) throws IOException
  {
    if(ar.isStoring())
      ar.writeBool(m_value);
    else
      m_value = ar.readBool();
  }

  boolean m_value;
}
