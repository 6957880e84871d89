package com.lanrinia.custom;

public class TvInfoCode {
	/**
	 * The system property useurl when it is set, else the SDK's address.
	 * Not final, yet every final constant below copies it during class initialization; reassigning
	 * it later never changes them.
	 */
	static String useurl=System.getProperty("useurl","https://interface.sdk-host.example");
	public final static String url=useurl+"/interface/";
	public final static String login=url+"logon";
	public final static String Register=url+"Register";
	public final static String CreateOrder=url+"CreateOrder?";
	/**
	 * Built from the host root, not from url, so it lacks the "/interface/" segment.
	 */
	public final static String CheckPayState=useurl+"/billing/CheckPayState?";
	public final static String checklogin=url+"checklogin?";
	public final static String logout=url+"UserLogout?";
}
