/*
 * Stores one registry value as text prefixed with its type number, with m_type repeating that
 * number, and converts it back to string, int or byte on request. Each getter returns its value
 * only when m_type matches, and otherwise gives empty text or 0.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import rvs.roi.archive;
import rvs.roi.storeable;

public class RegistryItem implements storeable {
  public static final int PATH   = 0;
  public static final int BYTE   = 1;
  public static final int INT    = 2;
  public static final int STRING = 3;

  public RegistryItem()
  {
    m_type = STRING;
  }

  public RegistryItem(String value)
  {
    internalSet(STRING, value);
  }

  public RegistryItem(int value)
  {
    internalSet(INT, Integer.toString(value));
  }

  public RegistryItem(byte value)
  {
    setValue(value);
  }

  public void setValue(String value)
  {
    internalSet(STRING, value);
  }

  public void setValue(int value)
  {
    internalSet(INT, Integer.toString(value));
  }

  public void setValue(byte value)
  {
    byte[] byte_arr = new byte[1];
    byte_arr[0] = value;
    // ISO-8859-1 maps each byte to one char and back, so every byte value survives.
    internalSet(BYTE, new String(byte_arr, StandardCharsets.ISO_8859_1));
  }

  public void setPathValue(String value)
  {
    internalSet(STRING, value);
  }

  public String getStringValue()
  {
    if(m_type == STRING)
      return m_value.substring(1);
    return "";
  }

  public int getIntValue()
  {
    if(m_type == INT)
      return Integer.parseInt(m_value.substring(1));
    return 0;
  }
  
  public byte getByteValue()
  {
    if(m_type == BYTE) {
      // skip the leading type character
      byte[] byte_arr = m_value.substring(1).getBytes(StandardCharsets.ISO_8859_1);
      return byte_arr.length > 0 ? byte_arr[0] : 0;
    }
    return 0;
  }

  /**
   * Writes the full prefixed text and then the type as a short, and reading restores both in that
   * same order.
   */
  public void stream(archive ar) throws IOException
  {
    if(ar.isStoring()) {
      ar.writeString(m_value);
      ar.writeShort(m_type);
    }
    else {
      m_value = ar.readString();
      m_type = ar.readShort();
    }
  }

  void internalSet(int type, String value)
  {
    m_type = (short)type;
    // The type constants are all single digits, so the prefix is one character and the getters
    // strip it with substring(1). For example, setValue(42) gives m_type 2 and m_value "242", and
    // getIntValue then parses "42".
    m_value = Integer.toString(type) + value;
  }

  String m_value; // The first character is the type.
  short  m_type;
}
