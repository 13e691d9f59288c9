/*
 * Round-trips Serializable objects through Base64 text. objectToString serialises and then
 * encodes, and stringToObject decodes and then deserialises, both using the Base64.DEFAULT flags.
 * Each method logs its failures and returns null instead of throwing.
 */
package com.taltarel.android.backup;

import android.util.Base64;
import android.util.Base64InputStream;
import android.util.Base64OutputStream;

import com.MessageLog.MyLogger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerialisationHelper {

    /**
     * Java-serialises the object and Base64-encodes it, returning null on an I/O failure.
     * Base64.DEFAULT inserts line breaks.
     */
    public static String objectToString(Serializable object){
        String result = null;
        try{
            ByteArrayOutputStream bytesOutStream = new ByteArrayOutputStream();
            ObjectOutputStream objOutStream = new ObjectOutputStream(bytesOutStream);
            objOutStream.writeObject(object);
            byte[] bytesEncodedObject = bytesOutStream.toByteArray();
            bytesOutStream.close();

            // In the second pass the serialised bytes go through Base64OutputStream, whose close
            // writes the final partial group and padding, so toByteArray is read only after that
            // close.
            bytesOutStream = new ByteArrayOutputStream();
            Base64OutputStream base64OutputStream = new Base64OutputStream(bytesOutStream, Base64.DEFAULT);
            base64OutputStream.write(bytesEncodedObject);
            base64OutputStream.close();
            bytesOutStream.close();

            // Uses the platform default charset, which is lossless here because Base64 output is
            // plain ASCII.
            result =new String(bytesOutStream.toByteArray());
        }
        catch (IOException ex){
            MyLogger.Log(ex, "Errir converting object to String");
        }
        return result;
    }

    public static Object stringToObject(String encodedObject) {
        Object result = null;
        try{
            // A null argument throws here and is caught below, so the result is null.
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(encodedObject.getBytes());

            Base64InputStream base64InputStream = new Base64InputStream(byteArrayInputStream, Base64.DEFAULT);
            ObjectInputStream objInStream = new ObjectInputStream(base64InputStream);

            // Corrupt text, a truncated stream or an unknown class all end in the catch below and
            // return null.
            result = objInStream.readObject();
        }
        catch (Exception ex){
            MyLogger.Log(ex, "Error converting string to object");
        }
        return result;
    }
}
