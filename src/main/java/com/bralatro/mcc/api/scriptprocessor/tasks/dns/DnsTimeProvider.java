package com.bralatro.mcc.api.scriptprocessor.tasks.dns;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.SystemClock;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

import kotlin.text.StringsKt;


public final class DnsTimeProvider {
   public DatagramSocket socket;

   public static DnsResult parseResponse(int[] response, byte[] query, long time) {
      DnsResult result = new DnsResult(0L, 0, 3, null);
      // Only a response carrying the query's id counts; its response code is read from the flags byte.
      if ((byte) response[0] == query[0] && (byte) response[1] == query[1]) {
         String flags = String.format("%8s", Integer.toBinaryString(response[3] & 0xff));
         String paddedFlags = flags.replace(' ', '0');
         String codeBits = paddedFlags.substring(4);
         int responseCode = Integer.parseInt(codeBits, 2);
         if (responseCode != 0) {
            result.setErrorCode(responseCode != 1 ? responseCode != 3 ? 11 : 7 : 10);
         } else {
            result.setErrorCode(0);
            result.setTime(time);
         }
      }
      return result;
   }

   public static byte[] buildQuery(String hostname) {
      Random random = new Random();
      Random random1 = new Random();
      // Two random characters form the query id, followed by the header (recursion desired, one question), the
      // length-prefixed host labels, the root label and the question's type A and class IN.
      String query = "" + "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456789".charAt(random.nextInt(35))
            + "ABCDEFGHIJKLMNOPQRSTUVWXYZ123456789".charAt(random1.nextInt(35)) + "\u0001\u0000\u0000\u0001\u0000\u0000\u0000\u0000\u0000\u0000";
      List<String> labels = StringsKt.split(hostname, new String[]{"."}, false, 0);
      if (hostname.length() < 2) {
         return null;
      }
      for (String label : labels) {
         query = query + (char) label.length() + label;
      }
      String fullQuery = query + "\u0000\u0000\u0001\u0000\u0001";
      Charset charset = StandardCharsets.US_ASCII;
      return fullQuery.getBytes(charset);
   }

   public final DnsResult queryServer(String hostname, String dns) {
      DnsResult result = new DnsResult(0L, 0, 3, null);
      try {
         byte[] query = buildQuery(hostname);
         if (query == null) {
            result.setErrorCode(7);
            return result;
         }
         InetAddress address = InetAddress.getByName(dns);
         DatagramPacket packet = new DatagramPacket(query, query.length, address, 53);
         this.socket = new DatagramSocket();
         this.socket.send(packet);
         this.socket.setSoTimeout(5000);
         byte[] responseData = new byte[512];
         DatagramPacket receivePacket = new DatagramPacket(responseData, 512);
         long startTime = SystemClock.elapsedRealtime();
         this.socket.receive(receivePacket);
         long elapsed = SystemClock.elapsedRealtime() - startTime;
         int[] response = new int[receivePacket.getLength()];
         int size = receivePacket.getLength();
         for (int i = 0; i < size; i++) {
            response[i] = receivePacket.getData()[i] & 255;
         }
         result = parseResponse(response, query, elapsed);
      } catch (UnknownHostException e) {
         result.setErrorCode(8);
      } catch (SocketTimeoutException e) {
         result.setErrorCode(9);
      } catch (IOException e) {
      } finally {
         if (this.socket != null) {
            this.socket.close();
            DatagramSocket current = this.socket;
            Intrinsics.checkNotNull(current);
            current.disconnect();
         }
      }

      return result;
   }

   public final DnsResult getDnsTime(String hostName, String primary, String secondary) {
      Intrinsics.checkNotNullParameter(hostName, "hostName");

      // Warm-up queries; their answers are ignored.
      for (int i = 0; i < 10; i++) {
         byte[] query = buildQuery("google.com");
         if (query != null) {
            String dnsAddress = primary == null ? secondary : primary;
            try {
               if (dnsAddress != null) {
                  DatagramPacket packet = new DatagramPacket(query, query.length, InetAddress.getByName(dnsAddress), 53);
                  DatagramSocket socket = new DatagramSocket();
                  try {
                     socket.send(packet);
                     socket.setSoTimeout(1000);
                     byte[] receiveData = new byte[512];
                     DatagramPacket receivePacket = new DatagramPacket(receiveData, 512);
                     socket.receive(receivePacket);
                  } finally {
                     socket.close();
                  }
               }
            } catch (IOException e) {
            } finally {
               if (this.socket != null) {
                  this.socket.close();
                  DatagramSocket current = this.socket;
                  Intrinsics.checkNotNull(current);
                  current.disconnect();
               }
            }
         }
      }

      DnsResult result = new DnsResult(0L, 0, 3, null);
      if (primary != null) {
         result = this.queryServer(hostName, primary);
      } else if (secondary != null) {
         return this.queryServer(hostName, secondary);
      }

      if ((result.getTime() == -1L || result.getErrorCode() > 0) && secondary != null) {
         result = this.queryServer(hostName, secondary);
      }

      return result;
   }

   public DnsTimeProvider(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
   }
}
