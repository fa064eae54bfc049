/*
 * Registers a Spring MVC controller under an anonymous activity-listener path; it declares no
 * handler methods.
 */
package com.ralronix.boot.bps.process.listener.web;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
@RequestMapping("/action/anonymous/bps/activitylistener")
@Slf4j
public class WfActivityInstListener {

}
