/*
 * Creates sockets whose send buffer is set to the size given to the constructor, in each of the
 * five creation methods. Only the unconnected createSocket() remembers its socket, and
 * updateBufferSize later resizes that last socket alone. currentBufferSize is read once, at
 * construction, from a fresh socket's default send buffer size and is not changed afterwards.
 */
package com.bralatro.mcc.api.scriptprocessor.tasks.dataexperience;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;

import javax.net.SocketFactory;


public final class RestrictedSocketFactory extends SocketFactory {
   public final int sendBufferSize;
   public int currentBufferSize;
   public Socket lastSocket;

   @Override
   public Socket createSocket() throws SocketException {
      Socket socket = new Socket();
      // Each call replaces lastSocket, so earlier unconnected sockets are no longer reached by
      // updateBufferSize.
      this.lastSocket = socket;
      this.lastSocket.setSendBufferSize(this.sendBufferSize);
      return socket;
   }

   @Override
   public Socket createSocket(String host, int port) throws IOException {
      Intrinsics.checkNotNullParameter(host, "host");
      Socket socket = new Socket(host, port);
      socket.setSendBufferSize(this.sendBufferSize);
      return socket;
   }

   @Override
   public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
      Intrinsics.checkNotNullParameter(host, "host");
      Intrinsics.checkNotNullParameter(localHost, "localHost");
      Socket socket = new Socket(host, port, localHost, localPort);
      socket.setSendBufferSize(this.sendBufferSize);
      return socket;
   }

   @Override
   public Socket createSocket(InetAddress host, int port) throws IOException {
      Intrinsics.checkNotNullParameter(host, "host");
      Socket socket = new Socket(host, port);
      socket.setSendBufferSize(this.sendBufferSize);
      return socket;
   }

   @Override
   public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
      Intrinsics.checkNotNullParameter(address, "address");
      Intrinsics.checkNotNullParameter(localAddress, "localAddress");
      Socket socket = new Socket(address, port, localAddress, localPort);
      socket.setSendBufferSize(this.sendBufferSize);
      return socket;
   }

   public final int getCurrentBufferSize() {
      return this.currentBufferSize;
   }

   public final void updateBufferSize(int calculatedBufferSize) {
      try {
         if (this.lastSocket != null) {
            // Applies half the given value, so updateBufferSize(65536) requests a 32768-byte send
            // buffer. If createSocket() has not made a socket yet, nothing happens, and a
            // SocketException is only printed.
            this.lastSocket.setSendBufferSize(calculatedBufferSize / 2);
         }
      } catch (SocketException e) {
         e.printStackTrace();
      }
   }

   public RestrictedSocketFactory(int sendBufferSize) {
      this.sendBufferSize = sendBufferSize;

      try {
         Socket tempSocket = new Socket();
         // If this throws, currentBufferSize stays 0.
         this.currentBufferSize = tempSocket.getSendBufferSize();
      } catch (SocketException e) {
         e.printStackTrace();
      }
   }
}
