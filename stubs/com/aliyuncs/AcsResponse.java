/*
 * Stand-in for the base of the cloud API's responses; see IAcsClient.
 */
package com.aliyuncs;

public abstract class AcsResponse {
}
