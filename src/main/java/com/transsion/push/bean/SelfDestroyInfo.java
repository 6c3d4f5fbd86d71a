/*
 * Two int values, interval and destroy, with a toString that prints both.
 */
package com.transsion.push.bean;

public class SelfDestroyInfo {
    public int interval;
    public int destroy;


    @Override
    public String toString() {
        return "SelfDestroyInfo{" +
                "interval=" + interval +
                ", destroy=" + destroy +
                '}';
    }
}
