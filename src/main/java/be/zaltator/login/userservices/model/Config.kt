/*
 * Login configuration built from account rules and maps. Only socialProviders and footerLogos may
 * be null.
 */
package be.zaltator.login.userservices.model

data class Config(
    val gigyaApiKey: String,
    val socialProviders: List<SocialProvider>?,
    val gigyaErrors: Map<String,String>,
    val passwordRules: AccountRules,
    val passwordStrengthRules: Map<String,StrengthRule>,
    val emailRules: AccountRules,
    val footerLogos: List<FooterLogo>?
)
