// Stand-in for the registry server, which can't be had: it keeps everything in memory and serves
// both MediaRegistry and RegistryAccess on one TCP port, one call per connection.

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import rvs.roi.ArrayValue;
import rvs.roi.BoolValue;
import rvs.roi.Call;
import rvs.roi.CharValue;
import rvs.roi.IntValue;
import rvs.roi.Parameter;
import rvs.roi.StringValue;
import rvs.roi.archive;
import rvs.roi.storeable;

public class RegistryServer implements MediaRegistry, RegistryAccess {
  // Usage: java -cp target/classes RegistryServer PORT
  public static void main(String[] a_args) throws IOException
  {
    ServerSocket server = new ServerSocket(Integer.parseInt(a_args[0]), 50,
                                           InetAddress.getLoopbackAddress());
    System.out.println("RegistryServer listening on port " + server.getLocalPort());
    new RegistryServer().serve(server);
  }

  public void serve(ServerSocket a_server) throws IOException
  {
    while(true) {
      try(Socket socket = a_server.accept()) {
        Call call = (Call)new archive(new BufferedInputStream(socket.getInputStream())).readObject();
        call.m_returnValue = new Parameter(null, "", "return", (short)0, dispatch(call));
        archive out = new archive(new BufferedOutputStream(socket.getOutputStream()));
        out.writeObject(call);
        out.flush();
      }
      catch(Exception e) {
        // A bad call closes its connection only; the client sees an IOException.
        e.printStackTrace();
      }
    }
  }

  storeable dispatch(Call a_call) throws IOException
  {
    switch(a_call.m_method) {
      case "setMedia":
        return new IntValue(setMedia(str(a_call, "media"), str(a_call, "proto"),
            str(a_call, "format"), str(a_call, "id"), str(a_call, "tool"), str(a_call, "flags"),
            str(a_call, "key"), ((IntValue)arg(a_call, "prio")).value(),
            ((BoolValue)arg(a_call, "def")).value()));
      case "getMedia":
        return getMedia(str(a_call, "media"), str(a_call, "proto"), str(a_call, "format"));
      case "delMedia":
        return new IntValue(delMedia(str(a_call, "media"), str(a_call, "proto"),
                                     str(a_call, "format"), str(a_call, "id")));
      case "getMedias":
        return new ArrayValue(getMedias(((BoolValue)arg(a_call, "all")).value()), "MediaData");
      case "setItem":
        setItem(str(a_call, "key"), (RegistryItem)arg(a_call, "value"));
        return null;
      case "setItemString":
        setItemString(str(a_call, "key"), str(a_call, "value"));
        return null;
      case "setItemInt":
        setItemInt(str(a_call, "key"), ((IntValue)arg(a_call, "value")).value());
        return null;
      case "getItem": return getItem(str(a_call, "key"));
      case "getItemString": return new StringValue(getItemString(str(a_call, "key")));
      case "getItemInt": return new IntValue(getItemInt(str(a_call, "key")));
      case "getItemChar": return new CharValue(getItemChar(str(a_call, "key")));
      case "getItemPath": return new StringValue(getItemPath(str(a_call, "key")));
      case "getItems": return new ArrayValue(getItems(str(a_call, "path")), "RegistryItem");
      case "delItem":
        delItem(str(a_call, "key"));
        return null;
      case "getEntries": return new ArrayValue(getEntries(str(a_call, "path")), "RegistryEntry");
      case "fillEntries": return new ArrayValue(fillEntries(entries(a_call)), "RegistryEntry");
      case "setEntries":
        setEntries(entries(a_call));
        return null;
    }
    throw new IOException("unknown method " + a_call.m_method);
  }

  // Arguments are taken by the wire name that the client stubs give them.
  static storeable arg(Call a_call, String a_name) throws IOException
  {
    for(Parameter param : a_call.m_params)
      if(param.m_name.equals(a_name))
        return param.m_value;
    throw new IOException(a_call.m_method + " lacks " + a_name);
  }

  static String str(Call a_call, String a_name) throws IOException
  {
    return ((StringValue)arg(a_call, a_name)).value();
  }

  static RegistryEntry[] entries(Call a_call) throws IOException
  {
    return (RegistryEntry[])((ArrayValue)arg(a_call, "entries")).value();
  }

  static boolean names(MediaData a_data, String a_media, String a_proto, String a_format)
  {
    return a_data.m_media.equals(a_media) && a_data.m_proto.equals(a_proto)
        && a_data.m_format.equals(a_format);
  }

  public int setMedia(String a_media, String a_proto, String a_format, String a_id,
                      String a_tool, String a_flags, String a_key, int a_prio, boolean a_default)
  {
    delMedia(a_media, a_proto, a_format, a_id);
    MediaData data = new MediaData(a_media, a_proto, a_format, a_id, a_tool, a_flags, a_key);
    data.m_prio = a_prio;
    data.m_default = a_default;
    m_medias.add(data);
    int count = 0;
    for(MediaData each : m_medias)
      if(names(each, a_media, a_proto, a_format))
        count++;
    return count;
  }

  // A default assignment comes before the others, then the one with the highest priority.
  public MediaData getMedia(String a_media, String a_proto, String a_format)
  {
    MediaData best = null;
    for(MediaData each : m_medias)
      if(names(each, a_media, a_proto, a_format) && (best == null
          || (each.m_default && !best.m_default)
          || (each.m_default == best.m_default && each.m_prio > best.m_prio)))
        best = each;
    return best;
  }

  public int delMedia(String a_media, String a_proto, String a_format, String a_id)
  {
    int before = m_medias.size();
    m_medias.removeIf(each -> names(each, a_media, a_proto, a_format) && each.m_id.equals(a_id));
    return before - m_medias.size();
  }

  // true gives every assignment, false only the default ones.
  public MediaData[] getMedias(boolean a_all)
  {
    List<MediaData> found = new ArrayList<MediaData>();
    for(MediaData each : m_medias)
      if(a_all || each.m_default)
        found.add(each);
    return found.toArray(new MediaData[0]);
  }

  public void setItem(String key, RegistryItem item) { m_items.put(key, item); }
  public void setItemString(String key, String value) { m_items.put(key, new RegistryItem(value)); }
  public void setItemInt(String key, int value) { m_items.put(key, new RegistryItem(value)); }
  public RegistryItem getItem(String key) { return m_items.get(key); }

  public String getItemString(String key)
  {
    RegistryItem item = getItem(key);
    return item == null ? "" : item.getStringValue();
  }

  public int getItemInt(String key)
  {
    RegistryItem item = getItem(key);
    return item == null ? 0 : item.getIntValue();
  }

  public char getItemChar(String key)
  {
    RegistryItem item = getItem(key);
    return item == null ? '\0' : (char)(item.getByteValue() & 0xFF);
  }

  // setPathValue stores a path as a string, so it reads back as one.
  public String getItemPath(String key) { return getItemString(key); }

  // Keys under the path lie between "path/" and "path0", as '0' follows '/'.
  SortedMap<String, RegistryItem> under(String a_path)
  {
    return m_items.subMap(a_path + "/", a_path + "0");
  }

  public RegistryItem[] getItems(String path)
  {
    return under(path).values().toArray(new RegistryItem[0]);
  }

  public void delItem(String key) { m_items.remove(key); }

  public RegistryEntry[] getEntries(String a_path)
  {
    List<RegistryEntry> found = new ArrayList<RegistryEntry>();
    for(Map.Entry<String, RegistryItem> each : under(a_path).entrySet())
      found.add(new RegistryEntry(each.getKey(), each.getValue()));
    return found.toArray(new RegistryEntry[0]);
  }

  public RegistryEntry[] fillEntries(RegistryEntry[] a_entries)
  {
    for(RegistryEntry entry : a_entries)
      entry.m_item = m_items.get(entry.m_path);
    return a_entries;
  }

  public void setEntries(RegistryEntry[] a_entries)
  {
    for(RegistryEntry entry : a_entries)
      m_items.put(entry.m_path, entry.m_item);
  }

  List<MediaData> m_medias = new ArrayList<MediaData>();
  TreeMap<String, RegistryItem> m_items = new TreeMap<String, RegistryItem>();
}
