/*
 * Runs a small Spring web app that keeps items in memory. POST /items validates the JSON body and
 * appends it to the list. GET /items/{id} returns the item stored at that list position.
 */
package com.dravenix.api.rest.example;

import java.util.ArrayList;
import java.util.List;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.web.bind.annotation.*;

import com.dravenix.api.rest.controller.APIController;

@SpringBootApplication
@RestController
public class ExampleApplication extends APIController {

	public record Item(@NotBlank(message = "name is required") String name) {
	}

	/**
	 * One list shared by every request to this controller; an item's position in it is the id that
	 * get expects.
	 */
	private final List<Item> items = new ArrayList<>();

	@PostMapping("/items")
	public Item add(@Valid @RequestBody Item item) {
		items.add(item);
		return item;
	}

	@GetMapping("/items/{id}")
	public Item get(@PathVariable int id) {
		// An id outside the list makes List.get throw IndexOutOfBoundsException rather than return
		// null.
		return items.get(id);
	}

	public static void main(String[] args) {
		SpringApplication.run(ExampleApplication.class, args);
	}
}
