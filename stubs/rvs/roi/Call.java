// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

import java.io.IOException;

/**
 * A method call on a remote object: the method name and its parameters go out, and the same
 * call comes back with m_returnValue set (null for a void method).
 */
public class Call implements storeable {
  public Call()
  {
  }

  public Call(ObjectRef a_ref, int a_id, String a_method, int a_count)
  {
    m_ref = a_ref;
    m_id = a_id;
    m_method = a_method;
    m_params = new Parameter[a_count];
  }

  public void setParameter(int a_index, Parameter a_param)
  {
    m_params[a_index] = a_param;
  }

  // The ObjectRef only says where to send the call, so it does not travel.
  public void stream(archive ar)
       throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    if(ar.isStoring()) {
      ar.writeInt(m_id);
      ar.writeString(m_method);
      ar.writeInt(m_params.length);
      for(Parameter param : m_params)
        ar.writeObject(param);
      ar.writeObject(m_returnValue);
    }
    else {
      m_id = ar.readInt();
      m_method = ar.readString();
      m_params = new Parameter[ar.readInt()];
      for(int i = 0; i < m_params.length; i++)
        m_params[i] = (Parameter)ar.readObject();
      m_returnValue = (Parameter)ar.readObject();
    }
  }

  public ObjectRef   m_ref;
  public int         m_id;
  public String      m_method;
  public Parameter[] m_params;
  public Parameter   m_returnValue;
}
