// Stand-in for the JPush SDK result type (cn.jpush.android.api.JPushMessage) handed to JPushMessageReceiver;
// no push service produces one.
package cn.jpush.android.api;

public class JPushMessage {
}
