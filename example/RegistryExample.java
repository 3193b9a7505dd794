// Example caller: stores media assignments and items in a registry server, reads them back and
// prints what comes back. Usage: java -cp target/classes RegistryExample HOST PORT

import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;

/**
 * Takes a host and a port as its first two arguments, so running it with fewer throws an
 * ArrayIndexOutOfBoundsException, and a port that is not a number throws a NumberFormatException.
 * Both client stubs share one NetworkHandler and one ObjectRef, so media assignments and registry
 * items go to the same server. The steps must stay in this order because each read depends on
 * earlier writes: getMedia sees the two cd assignments, getItems is asked about the app keys
 * written just before, the getItem after delItem shows what a deleted key gives, and fillEntries
 * looks up app/name, set earlier, beside app/none, which is never set.
 */
public class RegistryExample {
  public static void main(String[] a_args)
  {
    NetworkHandler net = new NetworkHandler();
    ObjectRef ref = new ObjectRef(a_args[0], Integer.parseInt(a_args[1]));
    MediaRegistry media = new MediaRegistryClientStub(net, ref);
    RegistryAccess registry = new RegistryAccessClientStub(net, ref);

    System.out.println("setMedia cd: " + media.setMedia("cd", "file", "audio", "1", "player", "-q", "", 5, true));
    System.out.println("setMedia cd: " + media.setMedia("cd", "file", "audio", "2", "ripper", "-x", "k", 9, false));
    System.out.println("setMedia dvd: " + media.setMedia("dvd", "file", "video", "1", "viewer", "", "", 1, false));
    MediaData found = media.getMedia("cd", "file", "audio");
    System.out.println("getMedia cd: " + found.m_tool + " " + found.m_flags + " prio " + found.m_prio);
    System.out.println("getMedias all: " + media.getMedias(true).length
                       + ", default only: " + media.getMedias(false).length);
    System.out.println("delMedia dvd: " + media.delMedia("dvd", "file", "video", "1"));

    registry.setItemString("app/name", "demo");
    registry.setItemInt("app/size", 42);
    registry.setItem("app/flag", new RegistryItem((byte)'y'));
    RegistryItem path = new RegistryItem();
    path.setPathValue("/usr/share/demo");
    registry.setItem("app/dir", path);
    System.out.println("getItemString app/name: " + registry.getItemString("app/name"));
    System.out.println("getItemInt app/size: " + registry.getItemInt("app/size"));
    System.out.println("getItemChar app/flag: " + registry.getItemChar("app/flag"));
    System.out.println("getItemPath app/dir: " + registry.getItemPath("app/dir"));
    System.out.println("getItem app/size: " + registry.getItem("app/size").getIntValue());
    System.out.println("getItems app: " + registry.getItems("app").length);
    registry.delItem("app/flag");
    System.out.println("after delItem, getItem app/flag: " + registry.getItem("app/flag"));

    registry.setEntries(new RegistryEntry[] {
        new RegistryEntry("user/lang", new RegistryItem("en")),
        new RegistryEntry("user/theme", new RegistryItem("dark")) });
    for(RegistryEntry entry : registry.getEntries("user"))
      System.out.println("getEntries user: " + entry.m_path + " = " + entry.m_item.getStringValue());
    RegistryEntry[] filled = registry.fillEntries(new RegistryEntry[] {
        new RegistryEntry("app/name", null), new RegistryEntry("app/none", null) });
    System.out.println("fillEntries: " + filled[0].m_path + " = " + filled[0].m_item.getStringValue()
                       + ", " + filled[1].m_path + " = " + filled[1].m_item);
  }
}
