// Stand-in for the Caldavan ad SDK's exception (com.caldavan.sdk), which is not rebuilt here.
package com.caldavan.sdk;

/**
 * Why an ad request failed, as BannerListener.bannerLoadFailed receives it.
 */
public class RequestException extends Exception {
}
