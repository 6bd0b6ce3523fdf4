/*
 * Starts the whole example application behind MockMvc and checks the status code and the
 * responseError JSON field for three failure paths. The paths are a blank name failing validation,
 * a non-numeric id failing conversion, and an out-of-range index.
 */
package com.dravenix.api.rest.example;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.*;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class ExampleApplicationTest {

	@Autowired
	private MockMvc mvc;

	@Test
	void invalidBodyAnswers400WithConstraintMessage() throws Exception {
		// The empty name breaks @NotBlank on Item, so the expected text is the message declared on
		// that constraint.
		mvc.perform(post("/items").contentType(MediaType.APPLICATION_JSON).content("{\"name\":\"\"}"))
				.andExpect(status().isBadRequest()).andExpect(jsonPath("$.responseError").value("name is required"));
	}

	@Test
	void wrongTypeAnswers400() throws Exception {
		// "abc" cannot bind to the int id parameter, so the request fails before get runs; only a
		// non-empty message is checked.
		mvc.perform(get("/items/abc")).andExpect(status().isBadRequest())
				.andExpect(jsonPath("$.responseError").isNotEmpty());
	}

	@Test
	void otherExceptionAnswers500WithItsMessage() throws Exception {
		// Length 0 holds because the only POST in these tests is rejected by validation, so
		// nothing is ever stored.
		mvc.perform(get("/items/99")).andExpect(status().isInternalServerError())
				.andExpect(jsonPath("$.responseError").value("Index 99 out of bounds for length 0"));
	}
}
