// Stand-in for the HuanXi SDK's sign-in callback: (account id or "-1", user name, session).
package com.huanxishidai.sdk.login;

public interface a_2 {
    void a(String accountId, String username, String session);
}
