// Stand-in for Umeng share's SHARE_MEDIA: the platforms that the code shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	FACEBOOK
}
