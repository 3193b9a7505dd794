// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

import java.io.IOException;
import java.lang.reflect.Array;

/**
 * An array of storeables; the element type name lets the loading side rebuild an array of that
 * type, so that callers can cast value() to it.
 */
public class ArrayValue implements storeable {
  public ArrayValue()
  {
  }

  public ArrayValue(Object[] a_values, String a_elementType)
  {
    m_values = a_values;
    m_elementType = a_elementType;
  }

  public Object[] value() { return m_values; }

  public void stream(archive ar)
       throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    if(ar.isStoring()) {
      ar.writeString(m_elementType);
      ar.writeInt(m_values.length);
      for(Object value : m_values)
        ar.writeObject((storeable)value);
    }
    else {
      m_elementType = ar.readString();
      m_values = (Object[])Array.newInstance(Class.forName(m_elementType), ar.readInt());
      for(int i = 0; i < m_values.length; i++)
        m_values[i] = ar.readObject();
    }
  }

  Object[] m_values;
  String   m_elementType;
}
