// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

import java.io.IOException;

/**
 * An object that writes itself into, or reads itself from, an archive.
 */
public interface storeable {
  public void stream(archive ar)
       throws IOException, ClassNotFoundException, IllegalAccessException, InstantiationException;
}
