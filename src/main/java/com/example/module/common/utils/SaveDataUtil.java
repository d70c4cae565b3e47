/*
 * Stores login settings in the private "login_data" preferences. Flags and the user name are read
 * and written directly, with the fingerprint flag keyed per user. The password passes through
 * encrypt and decrypt, which use an AES-GCM key kept in the Android Keystore under one alias.
 * key() creates that key on first use and reuses it afterwards. Each stored password carries its
 * own IV ahead of the ciphertext, all Base64-encoded.
 */
package com.example.module.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/**
 * 登录相关的本地设置：记住密码、账号密码、指纹登录、是否已退出
 * 密码以 Android Keystore 中的 AES 密钥加密后保存（Android 6.0 起；更早的系统密钥库不存 AES 密钥，按原样保存）
 */
public class SaveDataUtil {
    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_ALIAS = "login_data_password";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    /**
     * The GCM IV length; encrypt writes the IV at the front, and decrypt splits the stored bytes
     * at this offset.
     */
    private static final int IV_LENGTH = 12;
    private final SharedPreferences sp;

    public SaveDataUtil(Context context) {
        sp = context.getSharedPreferences("login_data", Context.MODE_PRIVATE);
    }

    public boolean getIsSavePw() {
        return sp.getBoolean("isSavePw", false);
    }

    public void setIsSavePw(boolean isSavePw) {
        // apply writes asynchronously, but reads from the same preferences see the new value at
        // once.
        sp.edit().putBoolean("isSavePw", isSavePw).apply();
    }

    public String getUserName() {
        return sp.getString("userName", "");
    }

    public String getPassWord() {
        // An empty stored value is returned as it is, so "no saved password" reads as "".
        return decrypt(sp.getString("passWord", ""));
    }

    public void setUserAndPw(String userName, String passWord) {
        // Both values go in one edit, so the name and the password are stored together; if
        // encryption fails, the password is stored as "".
        sp.edit().putString("userName", userName).putString("passWord", encrypt(passWord)).apply();
    }

    public boolean getIsFingerprint(String userName) {
        // Keys are per account: "fingerprint_" + "u1" gives "fingerprint_u1", so enabling
        // fingerprint login for one user does not affect another.
        return sp.getBoolean("fingerprint_" + userName, false);
    }

    public void setIsFingerprint(String userName, boolean isFingerprint) {
        sp.edit().putBoolean("fingerprint_" + userName, isFingerprint).apply();
    }

    public void setOutLogin(boolean outLogin) {
        sp.edit().putBoolean("outLogin", outLogin).apply();
    }

    /** 加密失败时不保存密码（空串），下次需重新输入 */
    private String encrypt(String passWord) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || TextUtils.isEmpty(passWord)) {
            return passWord;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Initialising without parameters lets the Keystore pick a new IV for each password,
            // which getIV reads back below.
            cipher.init(Cipher.ENCRYPT_MODE, key());
            byte[] encrypted = cipher.doFinal(passWord.getBytes(StandardCharsets.UTF_8));
            // The layout is the IV, then the ciphertext with its 16-byte tag, as decrypt expects:
            // a 3-byte password gives 12 + 3 + 16 = 31 bytes, which is 44 Base64 characters.
            byte[] data = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(cipher.getIV(), 0, data, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, data, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IOException e) {
            return "";
        }
    }

    /** 无法解密（密钥已不在、内容不是本类写入的）时返回空串 */
    private String decrypt(String stored) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || TextUtils.isEmpty(stored)) {
            return stored;
        }
        try {
            byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // The first 12 bytes are the IV, and a 128-bit tag is verified; altered data or a
            // different key makes doFinal fail, which yields "".
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            return "";
        }
    }

    private SecretKey key() throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        // The Keystore must be loaded before any lookup; null means no input stream and no
        // password.
        keyStore.load(null);
        // Reusing the existing key lets earlier ciphertexts still decrypt; a newly generated key
        // would make them unreadable.
        if (keyStore.containsAlias(KEY_ALIAS)) {
            return (SecretKey) keyStore.getKey(KEY_ALIAS, null);
        }
        KeyGenerator generator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
        // The key allows only GCM without padding, which matches TRANSFORMATION; the Keystore
        // refuses any other mode at init.
        generator.init(new KeyGenParameterSpec.Builder(KEY_ALIAS,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                .build());
        return generator.generateKey();
    }
}
