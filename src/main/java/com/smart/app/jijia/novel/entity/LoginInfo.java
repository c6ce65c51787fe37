/*
 * Describes a login as a uid and an integer mode, with a helper that turns a mode into a display
 * label. Gson reads and writes the three @Expose fields under their serialized names, and @Keep
 * stops code shrinking from removing or renaming the class.
 */
package com.smart.app.jijia.novel.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class LoginInfo {

	public static final int LOGIN_MODE_VISITOR = 0;		// 游客
	public static final int LOGIN_MODE_WX = 1;			// 微信

	/**
	 * 登录模式
	 */
	@Expose
	@SerializedName("loginMode")
    public int loginMode;

	/**
	 * uid
 	 */
	@Expose
	@SerializedName("uid")
    public String uid;

	@Expose
	@SerializedName("loginScene")
	/**
	 * 登录的场景
	 */
    public String loginScene;



    /**
     * The no-argument constructor lets Gson create an instance before filling fields, leaving
     * loginMode at 0, which equals LOGIN_MODE_VISITOR.
     */
    public LoginInfo(){

    }

	public int getLoginMode() {
		return loginMode;
	}

	public String getUid() {
		return uid;
	}

	public void setLoginMode(int loginMode) {
		this.loginMode = loginMode;
	}

	public void setLoginScene(String loginScene){
		this.loginScene = loginScene;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	/**
	 * Only LOGIN_MODE_WX gets the WeChat label; 0 and any other value, such as 5 or -1, fall
	 * through to the visitor label.
	 */
	public static String toStringLoginMode(int loginMode) {
		switch (loginMode) {
			case LOGIN_MODE_WX:
				return "微信";
		}

		return "游客";
	}

	@Override
	public String toString() {
		// Prints only uid; loginMode and loginScene are left out of the text.
		return "LoginInfo{" +
				"uid='" + uid + '\'' +
				'}';
	}

	public LoginInfo(String uid, int loginMode) {
        this.uid = uid;
        this.loginMode = loginMode;
    }
}
