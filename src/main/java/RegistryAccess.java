/**
 * Operations on a keyed store of RegistryItem values: set, read as item, string, int, char or
 * path, list under a path, delete, and move RegistryEntry path-item pairs in bulk.
 */
public interface RegistryAccess {
  public void setItem(String key, RegistryItem item);
  public void setItemString(String key, String value);
  public void setItemInt(String key, int value);
  public RegistryItem getItem(String key);
  public String getItemString(String key);
  public int getItemInt(String key);
  public char getItemChar(String key);
  public String getItemPath(String key);
  public RegistryItem[] getItems(String path);
  public void delItem(String key);

  public RegistryEntry[] getEntries(String a_path);
  public RegistryEntry[] fillEntries(RegistryEntry[] a_entries);
  public void setEntries(RegistryEntry[] a_entries);
}
