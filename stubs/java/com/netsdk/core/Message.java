package com.netsdk.core;

/** Stands in for the netsdk HTTP client's Message: a token handed back with the reply. */
public class Message {
}
