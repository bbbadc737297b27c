// Stand-in for the unavailable Tencent QQ open SDK (com.tencent.tauth): a failed QQ request.
package com.tencent.tauth;

public class UiError {
}
