/*
 * Plain mutable holder for a game role, with no checks in any setter. submitUser reads its fields
 * to report the role, and the level defaults to 0.
 */
package com.drateno.sdk.adapter.entity;

// The role that the game reports
public class User {

	/**
	 * The YYB test expects this value to be reported as both the zone id and the server id.
	 */
	private String gameServerId;
	private String playerId;
	private String nickName;
	private String roleCTime;// 角色创建时间, 毫秒, 可为空
	private int level;

	public String getGameServerId() {
		return gameServerId;
	}

	public void setGameServerId(String gameServerId) {
		this.gameServerId = gameServerId;
	}

	public String getPlayerId() {
		return playerId;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getRoleCTime() {
		return roleCTime;
	}

	public void setRoleCTime(String roleCTime) {
		this.roleCTime = roleCTime;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
