/*
 * Drives AMDialog's blocking dialogs from the same thread that opens them. Before each call,
 * answer schedules a timer that polls for the first visible shell. It then checks that shell's
 * labels, buttons and text fields and presses a button, which closes the dialog and lets the call
 * return. The returned value is asserted after the call. closeAll cancels any pending poll and
 * disposes every remaining shell after each test, so an open dialog cannot carry over into the
 * next one.
 */
package com.brametix.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.brametix.ui.AMDialog.AMDialogTheme;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AMDialogTest {

	private final Display display = Display.getDefault();
	/**
	 * Kept in a field so the lambda can reschedule itself, since a local variable could not refer
	 * to itself while being initialised, and so closeAll can cancel it.
	 */
	private Runnable poll;

	/**
	 * Before a blocking call: once a shell is open, the step checks it and presses a button. When
	 * none opens within ten seconds, the event loop throws and the test fails.
	 */
	private void answer(Consumer<Shell> step) {
		long deadline = System.currentTimeMillis() + 10_000;
		poll = () -> {
			for (Shell shell : display.getShells()) {
				if (shell.isVisible()) {
					// Only the first visible shell found is handled, and polling stops after it. A
					// test that opens several dialogs therefore calls answer again before each
					// blocking call.
					step.accept(shell);
					return;
				}
			}
			if (System.currentTimeMillis() > deadline) {
				fail("no dialog opened");
			}
			// Goes through the display's timer every 50 ms, so the poll runs inside whichever
			// event loop is active, including a dialog's own loop.
			display.timerExec(50, poll);
		};
		display.timerExec(50, poll);
	}

	@AfterEach
	void closeAll() {
		// In SWT a negative delay cancels the pending timer for this runnable, so no poll fires
		// after the test has ended.
		display.timerExec(-1, poll);
		for (Shell shell : display.getShells()) {
			shell.dispose();
		}
	}

	/**
	 * Collects descendants of the given type depth-first, each control before its own children, so
	 * get(0) is the first match in tree order.
	 */
	private static <T extends Control> List<T> all(Composite composite, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Control child : composite.getChildren()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Composite inner) {
				found.addAll(all(inner, type));
			}
		}
		return found;
	}

	private static List<String> texts(Shell shell) {
		// The shell title comes first in the list, so a window title can be matched like any label
		// text.
		List<String> texts = new ArrayList<>(List.of(shell.getText()));
		for (Control control : all(shell, Control.class)) {
			if (control instanceof Label label) {
				texts.add(label.getText());
			} else if (control instanceof Button button) {
				texts.add(button.getText());
			} else if (control instanceof Text text) {
				texts.add(text.getText());
			}
		}
		return texts;
	}

	/** Clicks the button: a radio button becomes selected, a push button closes the dialog. */
	private static void press(Shell shell, String label) {
		// orElseThrow makes a missing label fail the step instead of silently pressing nothing.
		Button button = all(shell, Button.class).stream().filter(b -> b.getText().equals(label)).findFirst().orElseThrow();
		// notifyListeners only fires the listeners and does not change the button's state. Without
		// this setSelection, a radio listener that reads getSelection would see false and ignore
		// the click.
		button.setSelection(true);
		button.notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void notifyPostsAPopupWithTitleAndText() {
		List<String> shown = new ArrayList<>();
		answer(shell -> shown.addAll(texts(shell)));
		AMDialog.notify("Saved", "All files written", AMDialogTheme.GRAY_THEME);
		// notify does not block, so the test pumps events itself until the poll has copied the
		// popup's texts into shown.
		while (shown.isEmpty()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
		assertTrue(shown.containsAll(List.of("Saved", "All files written")), shown.toString());
	}

	@Test
	void warningHeadsItsMessageWithTheTitle() {
		answer(shell -> {
			assertEquals("Warning", shell.getText());
			assertTrue(texts(shell).containsAll(List.of("Disk", "Almost full")));
			press(shell, "OK");
		});
		AMDialog.warning("Disk", "Almost full");
	}

	@Test
	void messageDialogsShowTheirTextAndClose() {
		answer(shell -> {
			assertTrue(texts(shell).contains("Done"));
			press(shell, "OK");
		});
		AMDialog.inform("Done");
		answer(shell -> {
			assertTrue(texts(shell).containsAll(List.of("오류", "Broken")));
			press(shell, "OK");
		});
		AMDialog.error("Broken");
		answer(shell -> {
			assertTrue(texts(shell).contains("boom"));
			// Expects the stack-trace text to include a frame from this class, since the exception
			// is created here.
			assertTrue(texts(shell).stream().anyMatch(text -> text.contains("at com.brametix.ui.AMDialogTest")));
			press(shell, "OK");
		});
		AMDialog.showException(new IllegalStateException("boom"));
	}

	@Test
	void isConfirmedIsTrueOnlyForYes() {
		answer(shell -> {
			assertTrue(texts(shell).containsAll(List.of("확인", "Delete?")));
			press(shell, "Yes");
		});
		assertTrue(AMDialog.isConfirmed("Delete?"));
		answer(shell -> press(shell, "No"));
		assertFalse(AMDialog.isConfirmed("Files", "Delete?"));
	}

	@Test
	void isExitOrTrayGivesTheIndexOfTheButtonPressed() {
		answer(shell -> press(shell, "종료"));
		// Pressing the second button is expected to give 1, that button's index; the call passes
		// null for the parent shell.
		assertEquals(1, AMDialog.isExitOrTray(null, "Quit", "Leave?"));
	}

	@Test
	void askDropsCrLfPairsAndPassesCancelAsNull() {
		answer(shell -> {
			Text field = all(shell, Text.class).get(0);
			assertEquals("default", field.getText());
			field.setText("a\r\nb\n");
			press(shell, "OK");
		});
		// Worked example: the field holds a\r\nb\n, and the result is ab\n, because each \r\n pair
		// is removed while the lone \n stays.
		assertEquals("ab\n", AMDialog.ask("Name", "Your name?", "default"));
		answer(shell -> press(shell, "Cancel"));
		// Cancel is expected to give null, not the default text.
		assertNull(AMDialog.ask(null, "Name", "Your name?", "default"));
	}

	@Test
	void radioChoiceGivesTheIndexPicked() {
		answer(shell -> {
			press(shell, "c");
			press(shell, "OK");
		});
		// Pressing c, the third value, is expected to give 2 even though the default selection was
		// index 0.
		assertEquals(2, AMDialog.radioChoice("Pick", "One of them", 0, "a", "b", "c"));
	}
}
