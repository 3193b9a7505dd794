/*
 * Pairs a registry path with a RegistryItem and streams both through an rvs.roi archive. The path
 * goes as a string, and the item goes as a nested object that is read back by cast.
 */
import java.io.IOException;

import rvs.roi.archive;
import rvs.roi.storeable;

public class RegistryEntry implements storeable {
  public RegistryEntry()
  {
  }
  
  public RegistryEntry(String a_path, RegistryItem a_item)
  {
    m_path = a_path;
    m_item = a_item;
  }

  public void stream(archive ar) 
       throws IOException, ClassNotFoundException, IllegalAccessException ,InstantiationException
  {
    if(ar.isStoring()) {
      ar.writeString(m_path);
      ar.writeObject(m_item);
    }
    else {
      m_path = ar.readString();
      m_item = (RegistryItem)ar.readObject();
    }
  }

  public String       m_path;
  public RegistryItem m_item;
}
