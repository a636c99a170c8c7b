/*
 * With no error the JSON is {}; with "x" it is {"error":"x"}.
 */
package com.cyrinix.g1.channel;

/**
 * A result for the native side: empty on success, else "error" holds the message ("" on cancel).
 */
public class Result extends AsObject{
	public Result(){
	}

	public Result(String error){
		put("error", error);
	}
}
