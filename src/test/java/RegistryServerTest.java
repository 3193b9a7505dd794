/*
 * Starts one RegistryServer for the whole class and points two static client stubs at it, so every
 * test reads and writes the same server state. JUnit fixes no order between tests, so each test
 * works under its own keys (cd, list, typed, tree, bulk). The media tests also delete what they
 * add, which keeps counts in other tests predictable. The last test instead aims new stubs at a
 * port nothing listens on and checks that each call gives a default value rather than throwing.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

import rvs.roi.NetworkHandler;
import rvs.roi.ObjectRef;

// Every job of both client stubs against a RegistryServer on a free port of this machine.
public class RegistryServerTest {
  /**
   * Shared by all tests and set once in startServer, before any test runs.
   */
  static MediaRegistry s_media;
  static RegistryAccess s_registry;

  @BeforeClass
  public static void startServer() throws Exception
  {
    // Port 0 lets the system pick a free port, which is read back below with getLocalPort; binding
    // to the loopback address keeps the server off other interfaces.
    ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    // serve loops on accept and does not return, so it needs its own thread; any exception is only
    // printed, so a server failure shows up as failing calls in the tests.
    Thread server = new Thread(() -> {
      try { new RegistryServer().serve(socket); } catch(Exception e) { e.printStackTrace(); }
    });
    // A daemon thread does not keep the JVM alive once the tests finish.
    server.setDaemon(true);
    server.start();
    // The socket is already bound and listening here, so a call made before the thread reaches
    // accept waits in the backlog instead of being refused.
    ObjectRef ref = new ObjectRef("localhost", socket.getLocalPort());
    s_media = new MediaRegistryClientStub(new NetworkHandler(), ref);
    s_registry = new RegistryAccessClientStub(new NetworkHandler(), ref);
  }

  @Test
  public void assignLookUpAndDeleteMedia()
  {
    // setMedia returns how many assignments exist for the media, protocol and format after the
    // call: 1 after the first id, 2 after the second.
    assertEquals(1, s_media.setMedia("cd", "file", "audio", "1", "low", "", "", 1, false));
    assertEquals(2, s_media.setMedia("cd", "file", "audio", "2", "high", "-h", "k", 9, false));
    // Neither assignment is a default, so high with prio 9 beats low with prio 1.
    assertEquals("high", s_media.getMedia("cd", "file", "audio").m_tool);
    // A default assignment wins over a higher priority; the same four strings replace one.
    assertEquals(2, s_media.setMedia("cd", "file", "audio", "1", "def", "", "", 0, true));
    MediaData found = s_media.getMedia("cd", "file", "audio");
    assertEquals("def", found.m_tool);
    assertEquals(true, found.m_default);
    // delMedia returns the number removed, so deleting id 1 a second time gives 0.
    assertEquals(1, s_media.delMedia("cd", "file", "audio", "1"));
    assertEquals(0, s_media.delMedia("cd", "file", "audio", "1"));
    // Only id 2 is left, so its flags come back.
    assertEquals("-h", s_media.getMedia("cd", "file", "audio").m_flags);
    assertEquals(1, s_media.delMedia("cd", "file", "audio", "2"));
    // With both ids gone, getMedia gives null rather than an empty MediaData.
    assertNull(s_media.getMedia("cd", "file", "audio"));
  }

  @Test
  public void listMediaBothWays()
  {
    s_media.setMedia("list", "http", "a", "1", "t1", "", "", 0, true);
    s_media.setMedia("list", "http", "b", "1", "t2", "", "", 0, false);
    // Counted rather than fixed, since the shared server may hold default assignments from other
    // tests.
    int defaults = 0;
    for(MediaData each : s_media.getMedias(false)) {
      assertEquals(true, each.m_default);
      defaults++;
    }
    // The full list has one extra entry, the non-default b; this holds only while other tests
    // leave no non-default assignment behind.
    assertEquals(defaults + 1, s_media.getMedias(true).length);
    // Removed so that later tests see the same counts.
    s_media.delMedia("list", "http", "a", "1");
    s_media.delMedia("list", "http", "b", "1");
  }

  @Test
  public void itemsWrittenAndReadBackTyped()
  {
    s_registry.setItemString("typed/s", "text");
    s_registry.setItemInt("typed/i", 17);
    s_registry.setItem("typed/b", new RegistryItem((byte)'z'));
    // (byte)0xC8 is -56, a byte with the high bit set.
    s_registry.setItem("typed/h", new RegistryItem((byte)0xC8));
    RegistryItem path = new RegistryItem();
    path.setPathValue("/var/x");
    s_registry.setItem("typed/p", path);
    assertEquals("text", s_registry.getItemString("typed/s"));
    assertEquals(17, s_registry.getItemInt("typed/i"));
    assertEquals(17, s_registry.getItem("typed/i").getIntValue());
    assertEquals('z', s_registry.getItemChar("typed/b"));
    // A byte with the high bit set comes back the same.
    assertEquals((byte)0xC8, s_registry.getItem("typed/h").getByteValue());
    assertEquals('\u00C8', s_registry.getItemChar("typed/h"));
    assertEquals("/var/x", s_registry.getItemPath("typed/p"));
    // Another type's getter, or an absent key, gives the default.
    assertEquals(0, s_registry.getItemInt("typed/s"));
    assertEquals("", s_registry.getItemString("typed/none"));
    assertEquals('\0', s_registry.getItemChar("typed/none"));
    // Unlike the typed getters, getItem gives null for an absent key.
    assertNull(s_registry.getItem("typed/none"));
  }

  @Test
  public void itemsListedUnderAPathAndDeleted()
  {
    s_registry.setItemString("tree/b", "2");
    s_registry.setItemString("tree/a", "1");
    s_registry.setItemString("tree/a/deep", "3");
    // treetop and tree itself share the prefix but are not below tree/, so getItems must leave
    // them out.
    s_registry.setItemString("treetop", "no");
    s_registry.setItemString("tree", "no");
    RegistryItem[] items = s_registry.getItems("tree");
    // tree/a, tree/a/deep and tree/b lie below the path, and the nested key counts too.
    assertEquals(3, items.length);
    // Items come back in key order, not in the order they were written: tree/a, then tree/a/deep,
    // then tree/b, so tree/b comes last although it was written first.
    assertEquals("1", items[0].getStringValue());
    assertEquals("3", items[1].getStringValue());
    s_registry.delItem("tree/a");
    assertNull(s_registry.getItem("tree/a"));
    // Deleting tree/a leaves tree/a/deep in place, so two items remain.
    assertEquals(2, s_registry.getItems("tree").length);
  }

  @Test
  public void entriesReadFilledAndWrittenInBulk()
  {
    s_registry.setEntries(new RegistryEntry[] {
        new RegistryEntry("bulk/x", new RegistryItem("one")),
        new RegistryEntry("bulk/y", new RegistryItem(2)) });
    // Entries come back in key order, x before y, each carrying its full path.
    RegistryEntry[] got = s_registry.getEntries("bulk");
    assertEquals(2, got.length);
    assertEquals("bulk/x", got[0].m_path);
    assertEquals("one", got[0].m_item.getStringValue());
    assertEquals(2, got[1].m_item.getIntValue());
    // fillEntries takes entries that hold only a path and returns them with the stored item, or
    // with null where the key is absent.
    RegistryEntry[] filled = s_registry.fillEntries(new RegistryEntry[] {
        new RegistryEntry("bulk/y", null), new RegistryEntry("bulk/none", null) });
    assertEquals(2, filled[0].m_item.getIntValue());
    assertNull(filled[1].m_item);
  }

  @Test
  public void withNothingListeningTheStubsReturnTheirDefaults() throws Exception
  {
    // Binding a socket and then closing it yields a port on which nothing listens, so every
    // connection is refused.
    ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    ObjectRef ref = new ObjectRef("localhost", closed.getLocalPort());
    closed.close();
    MediaRegistry media = new MediaRegistryClientStub(new NetworkHandler(), ref);
    RegistryAccess registry = new RegistryAccessClientStub(new NetworkHandler(), ref);
    // The stubs absorb the failure: no exception reaches the caller, only the default for each
    // return type.
    assertEquals(0, media.setMedia("m", "p", "f", "i", "t", "", "", 0, false));
    assertNull(media.getMedia("m", "p", "f"));
    // getMedias and getEntries give null here, so callers must check for null before reading
    // length.
    assertNull(media.getMedias(true));
    assertEquals("", registry.getItemString("k"));
    assertEquals(0, registry.getItemInt("k"));
    assertEquals('\0', registry.getItemChar("k"));
    assertNull(registry.getItem("k"));
    assertNull(registry.getEntries("k"));
  }
}
