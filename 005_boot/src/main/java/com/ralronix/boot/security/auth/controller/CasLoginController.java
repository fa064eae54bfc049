/*
 * Answers GET requests to /caslogin by sending the browser on to /index.
 */
package com.ralronix.boot.security.auth.controller;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;

@Controller
public class CasLoginController {

    //重定向至首页
    @GetMapping(value = "/caslogin")
    public String login(){
        // The redirect: prefix makes Spring send an HTTP redirect instead of rendering a view.
        return "redirect:/index";
    }

}
