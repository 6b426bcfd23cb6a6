/*
 * Holds a set of X.509 extensions as an ASN.1 object. A Hashtable maps each extension OID to its
 * Extension, and a Vector keeps the OIDs in the order they arrived. Both constructors fill the two
 * collections together. Encoding walks the Vector, so output order matches input order rather than
 * hash order.
 */
package app.core;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.x509.Extension;

public final class ExtensionsList extends ASN1Object {
   public final Hashtable extensionMap = new Hashtable();
   public final Vector oidOrder = new Vector();

   /**
    * Takes extensions directly from an array and performs no check for repeated OIDs.
    */
   public ExtensionsList(Extension[] extensions) {
      for(int i = 0; i != extensions.length; ++i) {
         Extension extension = extensions[i];
         this.oidOrder.addElement(extension.getExtnId());
         this.extensionMap.put(extension.getExtnId(), extension);
      }

   }

   /**
    * Decodes each element of the sequence as an Extension, accepting ready Extension objects or
    * anything ASN1Sequence.getInstance can read.
    */
   public ExtensionsList(ASN1Sequence sequence) {
      Enumeration objects = sequence.getObjects();

      while(objects.hasMoreElements()) {
         Object element = objects.nextElement();
         Extension extension;
         if(element instanceof Extension) {
            extension = (Extension)element;
         } else if(element != null) {
            extension = Extension.getInstance(ASN1Sequence.getInstance(element));
         } else {
            extension = null;
         }

         // A second extension with an OID already seen is rejected. For example, two entries with
         // the same OID make the second one throw IllegalArgumentException.
         if(this.extensionMap.containsKey(extension.getExtnId())) {
            StringBuilder message = new StringBuilder();
            message.append("repeated extension found: ");
            message.append(extension.getExtnId());
            throw new IllegalArgumentException(message.toString());
         }

         this.extensionMap.put(extension.getExtnId(), extension);
         this.oidOrder.addElement(extension.getExtnId());
      }

   }

   /**
    * Returns the argument itself when it is already an ExtensionsList, null for null, and
    * otherwise parses it as a sequence.
    */
   public static ExtensionsList getInstance(ASN1Encodable obj) {
      if(!(obj instanceof ExtensionsList)) {
         return obj != null?new ExtensionsList(ASN1Sequence.getInstance(obj)):null;
      } else {
         return (ExtensionsList)obj;
      }
   }

   @Override
   public final ASN1Primitive toASN1Primitive() {
      ASN1EncodableVector vector = new ASN1EncodableVector(14);
      Enumeration oids = this.oidOrder.elements();

      while(oids.hasMoreElements()) {
         ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier)oids.nextElement();
         vector.add((Extension)this.extensionMap.get(oid));
      }

      return new DERSequence(vector);
   }
}
