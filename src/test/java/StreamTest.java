/*
 * Checks that MediaData and RegistryEntry survive being written to bytes by one archive and read
 * back by another. It also checks that a RegistryItem keeps one typed value, and that a getter for
 * any other type gives a default.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import rvs.roi.archive;
import rvs.roi.storeable;

public class StreamTest {
  /**
   * Writes the object into a byte buffer and reads it back through a new archive, so the result is
   * a fresh instance that the caller casts to the expected class.
   */
  static storeable roundTrip(storeable a_obj) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    archive out = new archive(bytes);
    out.writeObject(a_obj);
    out.flush();
    return new archive(new ByteArrayInputStream(bytes.toByteArray())).readObject();
  }

  @Test
  public void mediaDataKeepsEveryField() throws Exception
  {
    MediaData sent = new MediaData("cd", "file", "audio", "7", "player", "-q", "secret");
    sent.m_prio = 3;
    // Both fields get values other than their defaults, so a field lost on the way fails the check
    // instead of matching a default.
    sent.m_default = true;
    MediaData got = (MediaData)roundTrip(sent);
    assertEquals("cd", got.m_media);
    assertEquals("file", got.m_proto);
    assertEquals("audio", got.m_format);
    assertEquals("7", got.m_id);
    assertEquals("player", got.m_tool);
    assertEquals("-q", got.m_flags);
    assertEquals("secret", got.m_key);
    assertEquals(3, got.m_prio);
    assertEquals(true, got.m_default);
  }

  @Test
  public void registryEntryKeepsItsItemOrNull() throws Exception
  {
    RegistryEntry got = (RegistryEntry)roundTrip(new RegistryEntry("a/b", new RegistryItem(42)));
    assertEquals("a/b", got.m_path);
    assertEquals(42, got.m_item.getIntValue());
    // A null item must come back as null, not as an empty RegistryItem.
    got = (RegistryEntry)roundTrip(new RegistryEntry("a/c", null));
    assertEquals("a/c", got.m_path);
    assertNull(got.m_item);
  }

  @Test
  public void eachGetterReadsOnlyItsOwnType()
  {
    RegistryItem item = new RegistryItem("abc");
    assertEquals("abc", item.getStringValue());
    assertEquals(0, item.getIntValue());
    assertEquals(0, item.getByteValue());
    // Setting an int replaces the string, so getStringValue now gives an empty string.
    item.setValue(-12);
    assertEquals(-12, item.getIntValue());
    assertEquals("", item.getStringValue());
    assertEquals(0, item.getByteValue());
    item.setValue((byte)'x');
    assertEquals((byte)'x', item.getByteValue());
    assertEquals("", item.getStringValue());
    assertEquals(0, item.getIntValue());
    // A path is read back through getStringValue.
    item.setPathValue("/tmp/x");
    assertEquals("/tmp/x", item.getStringValue());
  }
}
