/*
 * Empty serializable base type that declares no fields or methods.
 */
package com.hn.oversea.bean;

import java.io.Serializable;

public class BaseApp implements Serializable {
}
