package be.zaltator.login.userservices.model

/** Kind of profile the login is for (Gson maps the JSON value by constant name). */
enum class ProfileType { main, child }

/** How the current profile authenticated (Gson maps the JSON value by constant name). */
enum class AuthType { password, social, code }
