public interface MediaRegistry {
  // Assigns a tool to a combination of medium and format. The flags and key
  // are strings whose meaning is specified by the tool.
  public int setMedia(String a_media, String a_proto,
                         String a_format, String a_id,
                         String a_tool, String a_flags, String a_key,
                         int a_prio, boolean a_default);

  // Gets tool and flags and possibly a key to access the data on the medium.
  public MediaData getMedia(String a_media,String a_proto, String a_format);

  /**
   * The same four strings used by setMedia name the entry to remove.
   */
  public int delMedia(String a_media, String a_proto,
                         String a_format, String a_id);

  /**
   * Returns every registered assignment; the flag selects which ones as decided by the
   * implementation.
   */
  public MediaData[] getMedias(boolean a_all);
}
