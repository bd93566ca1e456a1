package be.eldevik;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.text.BadLocationException;

/**
 * Text field for a track written as piece characters; it filters keystrokes before they reach the
 * document.
 */
public class TrackPiecesField extends JTextField {

	/**
	 * The ID of the track where this field is located.
	 */
	private int trackID;

	/**
	 * The {@link TrackController} that is in charge of this fields.
	 */
	private TrackController trackController;

	/**
	 * The text that was entered before the last key press
	 */
	private String previousText;

	public TrackPiecesField(String text, int length, TrackController trackController) {
		super(text, length);
		this.trackController = trackController;
		// Limit the maximum size to the preferred size of this component
		this.setMaximumSize(this.getPreferredSize());

		// Center the field contents:
		this.setAlignmentX(CENTER_ALIGNMENT);

		// Add the observer to the text field
		this.addActionListener(trackController);
		// The controller hears both Enter and every change to the text.
		this.getDocument().addDocumentListener(trackController);

		addListener();
	}
	
	public void setTrackID(int trackID) {
		this.trackID = trackID;
		// Puts this field on its document under "owner", so a listener holding only the document
		// can reach the field and its track ID.
		getDocument().putProperty("owner", this);
	}

	public int getTrackID() {
		return trackID;
	}

	private void addListener() {
		this.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				super.keyPressed(e);
				// keyPressed fires before keyTyped inserts the character, so this holds the text
				// as it was before the key.
				previousText = getText();
			}


			@Override
			public void keyTyped(KeyEvent evt) {
				char enteredChar = evt.getKeyChar();
				// check if the entered character is allowed
				switch (Character.toUpperCase(enteredChar)) {
					case 'A':
					case 'B':
					case 'S':
					case 'I':
					case 'C':
					case 'P':
					case 'J':
					case 'F':
					case 'W':
					case 'T':
					case 'L':
					case 'K':
					case 'G':
					case 'E':
					case 'X':
					case 'Z':
					case 'D':
					case '|':
					case '"':
					case '\'':
					case '3':
						break;

					default:
						evt.consume();
				}
				
				// a ' may only follow certain characters
				if (enteredChar == '\'') {
					try {
						if (getText().length() > 0) {
							char previousChar = Character.toUpperCase(getText(getText().length() - 1, 1).charAt(0));
							switch (previousChar) {
								case 'F':
								case 'S':
								case 'P':
								case 'L':
								case '"':
								case 'E':
								case 'J':
								case 'K':
									break;
								default:
									evt.consume();
							}
						} else {
							evt.consume();
						}
					} catch (BadLocationException e) {
						e.printStackTrace();
					}
				}
				if (enteredChar == '"') {
					try {
						if (getText().length() > 0) {
							char previousChar = Character.toUpperCase(getText(getText().length() - 1, 1).charAt(0));
							switch (previousChar) {
								case 'L':
								case 'P':
								case 'S':
								case 'W':
								case '\'':
									break;
								default:
									evt.consume();
							}
						} else {
							evt.consume();
						}
					} catch (BadLocationException e) {
						e.printStackTrace();
					}
				}
				if (enteredChar == '|') {
					try {
						if (getText().length() > 0) {
							char previousChar = Character.toUpperCase(getText(getText().length() - 1, 1).charAt(0));
							switch (previousChar) {
								case 'S':
								case 'L':
								case '"':
								case 'K':
								case 'J':
								case 'I':
									break;
								default:
									evt.consume();
							}
						} else {
							evt.consume();
						}
					} catch (BadLocationException e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	public String getPreviousText() {
		return previousText;
	}
}
