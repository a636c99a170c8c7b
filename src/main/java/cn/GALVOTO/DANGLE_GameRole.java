/*
 * Holds one role's ids, name, level and zone as text. parseJson fills all five fields at once and
 * overwrites earlier values, while setters exist only for roleId, roleName and zoneName.
 */
package cn.GALVOTO;

import org.json.JSONObject;

/**
 * The game's role data, as the game passes it to setExtData.
 */
public class DANGLE_GameRole {
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String zoneId;
	private String zoneName;

	/** A missing key stays null. */
	public void parseJson(JSONObject json) {
		roleId = json.optString("roleId", null);
		roleName = json.optString("roleName", null);
		// optString turns a number into text, so a level given as 12 reads back as "12". roleLevel
		// and zoneId change only here.
		roleLevel = json.optString("roleLevel", null);
		zoneId = json.optString("zoneId", null);
		zoneName = json.optString("zoneName", null);
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

	@Override
	public String toString() {
		// A field that is null prints as the word null.
		return "DANGLE_GameRole{roleId=" + roleId + ", roleName=" + roleName + ", roleLevel="
				+ roleLevel + ", zoneId=" + zoneId + ", zoneName=" + zoneName + "}";
	}
}
