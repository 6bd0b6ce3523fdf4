/*
 * Base for Spring controllers that turns exceptions from handler methods into a map with a single
 * "responseError" entry. Validation failures report the first error's default message or an
 * overridable fallback, type mismatches and unreadable bodies return 400, and any other exception
 * returns 500 with its message.
 */
package com.dravenix.api.rest.controller;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.TypeMismatchException;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.stereotype.Controller;
import org.springframework.validation.BindingResult;
import org.springframework.validation.ObjectError;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;

@Controller
public abstract class APIController {

	/**
	 * getClass gives the runtime subclass, so log entries carry the concrete controller's name.
	 */
	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	protected String getDefaultMethodArgumentNotValidExceptionMsg() {
		return "The method argument is not valid";
	}

	@ExceptionHandler(MethodArgumentNotValidException.class)
	@ResponseStatus(value = HttpStatus.BAD_REQUEST)
	public Map<String, Object> handleMethodArgumentNotValidException(MethodArgumentNotValidException ex) {
		log.error(ex.getMessage(), ex);
		String errorMsg = getDefaultMethodArgumentNotValidExceptionMsg();
		BindingResult bindingResult = ex.getBindingResult();
		List<ObjectError> errors = bindingResult.getAllErrors();
		// Only the first error is reported, so with two invalid fields just the first field's
		// message is returned.
		if (errors.size() > 0) {
			errorMsg = errors.get(0).getDefaultMessage();
		}
		return getResponseError(errorMsg);
	}

	@ExceptionHandler({ TypeMismatchException.class, HttpMessageNotReadableException.class })
	@ResponseStatus(HttpStatus.BAD_REQUEST)
	public Map<String, Object> handleBadRequestException(Exception ex) {
		// Delegating by a plain call keeps this handler's 400 status rather than the 500 declared
		// on the delegate.
		return handleOtherException(ex);
	}

	/**
	 * With no types listed, Spring takes the type from the parameter, so this catches any
	 * Exception that no more specific handler matches.
	 */
	@ExceptionHandler
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public Map<String, Object> handleOtherException(Exception ex) {
		log.error(ex.getMessage(), ex);
		// If the exception has no message, the entry's value is null.
		return getResponseError(ex.getMessage());
	}

	protected Map<String, Object> getResponseError(String errorMsg) {
		Map<String, Object> map = new HashMap<>();
		map.put("responseError", errorMsg);
		return map;
	}
}
