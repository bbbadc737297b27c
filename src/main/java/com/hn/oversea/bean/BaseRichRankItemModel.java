/*
 * Empty interface with no methods, so implementing it only marks a type.
 */
package com.hn.oversea.bean;

public interface BaseRichRankItemModel {
}
