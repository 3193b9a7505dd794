// Stand-in for the remote-invocation library rvs.roi, which no registry serves.
package rvs.roi;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;

/**
 * Sends each call over its own connection to the host and port of the call's ObjectRef.
 */
public class NetworkHandler {
  public NetworkHandler()
  {
  }

  public Call send(Call a_call) throws IOException
  {
    try(Socket socket = new Socket(a_call.m_ref.m_host, a_call.m_ref.m_port)) {
      archive out = new archive(new BufferedOutputStream(socket.getOutputStream()));
      out.writeObject(a_call);
      out.flush();
      return (Call)new archive(new BufferedInputStream(socket.getInputStream())).readObject();
    }
    catch(ReflectiveOperationException e) {
      throw new IOException(e);
    }
  }
}
