/*
 * Client-side proxy for MediaRegistry that turns each interface call into a remote Call on the
 * object named by m_ref and sends it through m_net. Every method follows the same steps. It builds
 * a Call naming the remote method and its argument count, then fills each slot with a typed, named
 * Parameter wrapping the argument. It sends the Call and casts the reply's m_returnValue.m_value
 * to the expected type. An IOException is printed and replaced by a fallback result, while other
 * failures, such as a failed cast of the reply, are not caught.
 */
import java.io.IOException;

import rvs.roi.ArrayValue;
import rvs.roi.BoolValue;
import rvs.roi.Call;
import rvs.roi.IntValue;
import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;
import rvs.roi.Parameter;
import rvs.roi.Referenceable;
import rvs.roi.StringValue;

public class MediaRegistryClientStub implements Referenceable, MediaRegistry {
  public MediaRegistryClientStub(NetworkHandler a_net, ObjectRef a_ref)
  {
    m_ref = a_ref;
    m_net = a_net;
  }

  /**
   * The Call is declared with 9 arguments, and slots 0 through 8 are filled in the interface's
   * argument order. The boolean travels under the name def.
   */
  public int setMedia(String a_media, String a_proto,
                         String a_format, String a_id,
                         String a_tool, String a_flags, String a_key,
                         int a_prio, boolean a_default)
  {
    Call call = new Call(m_ref, 0, "setMedia",9);
    call.setParameter(0, new Parameter(m_net, "String", "media",(short)0,new StringValue(a_media)));
    call.setParameter(1, new Parameter(m_net, "String", "proto",(short)0,new StringValue(a_proto)));
    call.setParameter(2, new Parameter(m_net, "String", "format",(short)0,new StringValue(a_format)));
    call.setParameter(3, new Parameter(m_net, "String", "id",(short)0,new StringValue(a_id)));
    call.setParameter(4, new Parameter(m_net, "String", "tool",(short)0,new StringValue(a_tool)));
    call.setParameter(5, new Parameter(m_net, "String", "flags",(short)0,new StringValue(a_flags)));
    call.setParameter(6, new Parameter(m_net, "String", "key",(short)0,new StringValue(a_key)));
    call.setParameter(7, new Parameter(m_net, "int", "prio",(short)0,new IntValue(a_prio)));
    call.setParameter(8, new Parameter(m_net, "boolean", "def",(short)0,new BoolValue(a_default)));
    try { return ((IntValue)m_net.send(call).m_returnValue.m_value).value(); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    // Reached only after an IOException, and returns whatever a freshly built IntValue holds.
    return new IntValue().value();
  }

  public MediaData getMedia(String a_media, String a_proto,String a_format) 
  {
    Call call = new Call(m_ref, 0, "getMedia",3);
    call.setParameter(0, new Parameter(m_net, "String", "media",(short)0,new StringValue(a_media)));
    call.setParameter(1, new Parameter(m_net, "String", "proto",(short)0,new StringValue(a_proto)));
    call.setParameter(2, new Parameter(m_net, "String", "format",(short)0,new StringValue(a_format)));
    try { return (MediaData)m_net.send(call).m_returnValue.m_value; }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    // Reached only after an IOException, so the caller gets null.
    return null;
  }

  public int delMedia(String a_media, String a_proto,
                         String a_format, String a_id)
  {
    Call call = new Call(m_ref, 0, "delMedia",4);
    call.setParameter(0, new Parameter(m_net, "String", "media",(short)0,new StringValue(a_media)));
    call.setParameter(1, new Parameter(m_net, "String", "proto",(short)0,new StringValue(a_proto)));
    call.setParameter(2, new Parameter(m_net, "String", "format",(short)0,new StringValue(a_format)));
    call.setParameter(3, new Parameter(m_net, "String", "id",(short)0,new StringValue(a_id)));
    try { return ((IntValue)m_net.send(call).m_returnValue.m_value).value(); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    // Same fallback as setMedia: the value of a default-constructed IntValue.
    return new IntValue().value();
  }

  public MediaData[] getMedias(boolean a_all) 
  {
    Call call = new Call(m_ref, 0, "getMedias",1);
    call.setParameter(0, new Parameter(m_net, "boolean", "all",(short)0,new BoolValue(a_all)));
    // The reply arrives as an ArrayValue whose contents are cast to MediaData[].
    try { return (MediaData[])((ArrayValue)m_net.send(call).m_returnValue.m_value).value(); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    return null;
  }

  /**
   * Returns the reference given at construction, which names the remote object that every Call
   * targets.
   */
  public ObjectRef getObjectRef() { return m_ref; }

  ObjectRef m_ref;
  NetworkHandler m_net;
}
