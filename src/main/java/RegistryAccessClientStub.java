/*
 * Client-side proxy for RegistryAccess. Each method packs its arguments into a Call addressed to
 * m_ref, sends it over m_net and, where a result is expected, casts the reply's
 * m_returnValue.m_value. The setter and delete methods ignore the reply, so they give the caller
 * no sign of success. Any IOException from send is printed and swallowed. Value-returning methods
 * then fall back to a fresh wrapper's value, or to null for objects and arrays. The stub holds no
 * state beyond the network handler and reference passed to its constructor.
 */
import java.io.IOException;

import rvs.roi.ArrayValue;
import rvs.roi.Call;
import rvs.roi.CharValue;
import rvs.roi.IntValue;
import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;
import rvs.roi.Parameter;
import rvs.roi.Referenceable;
import rvs.roi.StringValue;

public class RegistryAccessClientStub implements Referenceable, RegistryAccess {
  public RegistryAccessClientStub(NetworkHandler a_net, ObjectRef a_ref)
  {
    m_ref = a_ref;
    m_net = a_net;
  }

  /**
   * Unlike the other arguments, the item is handed to Parameter directly rather than wrapped in a
   * value class, with type name RegistryItem.
   */
  public void setItem(String key, RegistryItem item)
  {
    Call call = new Call(m_ref, 0, "setItem",2);
    call.setParameter(0, new Parameter(m_net, "String", "key",(short)0,new StringValue(key)));
    call.setParameter(1, new Parameter(m_net, "RegistryItem", "value",(short)0,item));
    try { m_net.send(call); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
  }

  public void setItemString(String key, String value)
  { 
    Call call = new Call(m_ref, 0, "setItemString",2);
    call.setParameter(0, new Parameter(m_net, "String", "key",(short)0,new StringValue(key)));
    call.setParameter(1, new Parameter(m_net, "String", "value",(short)0,new StringValue(value)));
    try { m_net.send(call); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
  }

  /**
   * Same Call as setItemString, except the second argument is an IntValue of type int.
   */
  public void setItemInt(String key, int value)
  { 
    Call call = new Call(m_ref, 0, "setItemInt",2);
    call.setParameter(0, new Parameter(m_net, "String", "key",(short)0,new StringValue(key)));
    call.setParameter(1, new Parameter(m_net, "int", "value",(short)0,new IntValue(value)));
    try { m_net.send(call); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
  }

  public RegistryItem getItem(String key)
  { 
    Call call = new Call(m_ref, 0, "getItem",1);
    call.setParameter(0, new Parameter(m_net, "String", "key",(short)0,new StringValue(key)));
    // The reply value is cast straight to RegistryItem, with no wrapper to unpack.
    try { return (RegistryItem)m_net.send(call).m_returnValue.m_value; }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    return null;
  }

  public String getItemString(String key)
  { 
    Call call = new Call(m_ref, 0, "getItemString",1);
    call.setParameter(0, new Parameter(m_net, "String", "key",(short)0,new StringValue(key)));
    try { return ((StringValue)m_net.send(call).m_returnValue.m_value).value(); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    // Reached only after an IOException, and yields the value held by a default-constructed
    // StringValue.
    return new StringValue().value();
  }

  public int getItemInt(String key)
  { 
    Call call = new Call(m_ref, 0, "getItemInt",1);
    call.setParameter(0, new Parameter(m_net, "String", "key",(short)0,new StringValue(key)));
    try { return ((IntValue)m_net.send(call).m_returnValue.m_value).value(); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    return new IntValue().value();
  }

  /**
   * Expects a CharValue in the reply. A reply of another type fails the cast with a
   * ClassCastException, which is not caught here.
   */
  public char getItemChar(String key)
  {
    Call call = new Call(m_ref, 0, "getItemChar",1);
    call.setParameter(0, new Parameter(m_net, "String", "key",(short)0,new StringValue(key)));
    try { return ((CharValue)m_net.send(call).m_returnValue.m_value).value(); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    return new CharValue().value();
  }

  /**
   * Same shape as getItemString, and only the remote method name differs, so the returned text is
   * whatever the server sends.
   */
  public String getItemPath(String key)
  {
    Call call = new Call(m_ref, 0, "getItemPath",1);
    call.setParameter(0, new Parameter(m_net, "String", "key",(short)0,new StringValue(key)));
    try { return ((StringValue)m_net.send(call).m_returnValue.m_value).value(); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    return new StringValue().value();
  }

  /**
   * Lists the items under path by casting the reply's ArrayValue contents to RegistryItem[], and
   * returns null if the send fails.
   */
  public RegistryItem[] getItems(String path)
  {
    Call call = new Call(m_ref, 0, "getItems",1);
    call.setParameter(0, new Parameter(m_net, "String", "path",(short)0,new StringValue(path)));
    try { return (RegistryItem[])((ArrayValue)m_net.send(call).m_returnValue.m_value).value(); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    return null;
  }

  public void delItem(String key)
  {
    Call call = new Call(m_ref, 0, "delItem",1);
    call.setParameter(0, new Parameter(m_net, "String", "key",(short)0,new StringValue(key)));
    try { m_net.send(call); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
  }

  public RegistryEntry[] getEntries(String a_path)
  {
    Call call = new Call(m_ref, 0, "getEntries",1);
    call.setParameter(0, new Parameter(m_net, "String", "path",(short)0,new StringValue(a_path)));
    try { return (RegistryEntry[])((ArrayValue)m_net.send(call).m_returnValue.m_value).value(); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    return null;
  }

  /**
   * Sends the entries as an ArrayValue tagged with element type RegistryEntry, and returns the
   * array carried in the reply, or null if sending fails.
   */
  public RegistryEntry[] fillEntries(RegistryEntry[] a_entries)
  {
    Call call = new Call(m_ref, 0, "fillEntries",1);
    call.setParameter(0, new Parameter(m_net, "RegistryEntry[]", "entries",(short)0,new ArrayValue(a_entries,"RegistryEntry")));
    try { return (RegistryEntry[])((ArrayValue)m_net.send(call).m_returnValue.m_value).value(); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
    return null;
  }

  /**
   * Packs the entries the same way as fillEntries, but discards the reply.
   */
  public void setEntries(RegistryEntry[] a_entries)
  {
    Call call = new Call(m_ref, 0, "setEntries",1);
    call.setParameter(0, new Parameter(m_net, "RegistryEntry[]", "entries",(short)0,new ArrayValue(a_entries,"RegistryEntry")));
    try { m_net.send(call); }
    catch(IOException e) { System.out.println("IOException while send."); e.printStackTrace(); }
  }

  public ObjectRef getObjectRef() { return m_ref; }

  ObjectRef m_ref;
  NetworkHandler m_net;
}
