/*
 * Holds one name and value string pair, set once in the constructor and only read back afterwards.
 */
package com.oblavan.fruitsplash.wxapi;

public class NameValuePair {
	private String name;//参数名
	private String value;// 参数值
	public NameValuePair(String _name,String _value)//构造方法用来给成员变量赋值
	{
		name = _name;
		value = _value;
	}
	public String getName() {
		return name;
	}
	public String getValue()
	{
		return value;
	}
}
