/*
 * Encrypts and decrypts strings with AES in CBC mode, using the UTF-8 bytes of one static key
 * string and a fixed IV that is built on each call, and carries the ciphertext as Base64 text. The
 * encrypt methods swallow every failure and return the input unchanged, while the decrypt methods
 * let exceptions reach the caller. decrypt is the main entry for reading, and it falls back to
 * decryptWithPKCPadding when its padded decryption yields an empty string.
 */
package com.renrinex.pmc.utils;

import android.util.Base64;
import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryption {
    /**
     * AES accepts only 16, 24 or 32 key bytes, so giving this string a different UTF-8 length
     * makes cipher.init throw.
     */
    private static String encryptionKey="YOUR_16_BYTE_KEY";

    public static String encrypt(String unencryptedString){
        String encryptedString=unencryptedString;
        try
        {
            // Null and empty input skip encryption and are returned as given.
            if(unencryptedString != null && unencryptedString.length() != 0)
            {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                SecretKeySpec key = new SecretKeySpec(encryptionKey.getBytes("UTF-8"), "AES");
                // Decryption must use this same IV for CBC to recover the first block.
                byte[] iv ={0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0, 0,0};
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
                // Base64.DEFAULT breaks the output into 76-character lines and ends it with a
                // newline.
                encryptedString = Base64.encodeToString(cipher.doFinal(unencryptedString.getBytes("UTF-8")), Base64.DEFAULT);
            }
        }
        catch(Exception e)
        {
            // On failure the input is returned unchanged
        }
        return encryptedString;
    }

    public static String encryptRemovenewLine(String unencryptedString){
        String encryptedString=unencryptedString;
        try
        {
            if(unencryptedString != null && unencryptedString.length() != 0)
            {
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                SecretKeySpec key = new SecretKeySpec(encryptionKey.getBytes("UTF-8"), "AES");
                byte[] iv ={0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0, 0,0};
                cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
                // Same as encrypt, except that the newlines added by Base64.DEFAULT are stripped
                // to give a single-line string, which Base64.decode still accepts.
                encryptedString = Base64.encodeToString(cipher.doFinal(unencryptedString.getBytes("UTF-8")), Base64.DEFAULT).replaceAll("\n", "");
            }
        }
        catch(Exception e)
        {
            // On failure the input is returned unchanged
        }
        return encryptedString;
    }


    /**
     * NoPadding does not strip the PKCS7 padding bytes, so they stay at the end of the returned
     * string. Empty input returns an empty string, the text null in any letter case is returned
     * unchanged, and a null input throws on length().
     */
    public static String decryptWithPKCPadding(String encryptedString) throws Exception{
        String decryptedString=encryptedString;
        byte[] encryptedArray;
        if(encryptedString.length() != 0)
        {
            if(!encryptedString.equalsIgnoreCase("null"))
            {
                encryptedArray = Base64.decode(encryptedString, Base64.DEFAULT);
                Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
                SecretKeySpec key = new SecretKeySpec(encryptionKey.getBytes("UTF-8"), "AES");
                byte[] iv ={0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0, 0,0};
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                decryptedString = new String(cipher.doFinal(encryptedArray), "UTF-8");
            }
        }
        else
        {
            decryptedString = "";
        }
        return decryptedString;
    }

    public static String decrypt(String encryptedString) throws Exception{
        String decryptedString="";
        // Null or blank input returns an empty string after logging; non-blank input is decoded
        // without trimming.
        if(encryptedString != null && encryptedString.trim().length() != 0)
        {
            if(encryptedString.trim().length() != 0)
            {
                byte[] encryptedArray = Base64.decode(encryptedString, Base64.DEFAULT);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
                SecretKeySpec key = new SecretKeySpec(encryptionKey.getBytes("UTF-8"), "AES");
                byte[] iv ={0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0, 0,0};
                cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                decryptedString = new String(cipher.doFinal(encryptedArray), "UTF-8");
                // An empty result triggers a second attempt on the same input without padding
                // removal.
                if(decryptedString.length() == 0)
                {
                    decryptedString = decryptWithPKCPadding(encryptedString);
                }
            }
        }
        else{
            Log.e("Empty","Empty string");
        }
        return decryptedString;
    }

}
