/*
 * Data holder with setters for an id, a title, first and last names, a full name, info and an
 * image. Only the title, full_name and image have getters here.
 */
package soltelio.com.piratas.domain;

public class Directive {
	private int directiveId;
	private String title;
	private String firstName;
	private String lastName;
	/**
	 * Kept apart from firstName and lastName: setFirstName and setLastName leave it unchanged, and
	 * only setFull_name sets it.
	 */
	private String full_name;
	private String info;
	private String image;

	public void setDirectiveId(int directiveId) {
		this.directiveId = directiveId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public String getFull_name() {
		return full_name;
	}

	public void setFull_name(String full_name) {
		this.full_name = full_name;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
