package com.hn.oversea.bean;

/**
 * The name the socket beans use for a message's user; its fields and accessors are Fuser's.
 */
public class SocketFuserBean extends Fuser {
}
