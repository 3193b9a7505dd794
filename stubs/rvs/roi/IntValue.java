// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

import java.io.IOException;

public class IntValue implements storeable {
  public IntValue()
  {
    m_value = 0;
  }

  public IntValue(int a_value)
  {
    m_value = a_value;
  }

  public int value() { return m_value; }

  public void stream(archive ar) throws IOException
  {
    if(ar.isStoring())
      ar.writeInt(m_value);
    else
      m_value = ar.readInt();
  }

  int m_value;
}
