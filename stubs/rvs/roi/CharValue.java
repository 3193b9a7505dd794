// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

import java.io.IOException;

public class CharValue implements storeable {
  public CharValue()
  {
    m_value = '\0';
  }

  public CharValue(char a_value)
  {
    m_value = a_value;
  }

  public char value() { return m_value; }

  public void stream(archive ar) throws IOException
  {
    if(ar.isStoring())
      ar.writeChar(m_value);
    else
      m_value = ar.readChar();
  }

  char m_value;
}
