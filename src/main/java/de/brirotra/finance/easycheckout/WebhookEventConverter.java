/*
 * Lets JPA store WebhookEvent attributes as their event-name strings, turning the value both ways
 * through WebhookEvent.toEventName and fromEventName.
 */
package de.brirotra.finance.easycheckout;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter(autoApply=true)
public class WebhookEventConverter implements AttributeConverter<WebhookEvent, String> {

    @Override
    public String convertToDatabaseColumn(WebhookEvent webhookEvent) {
        return WebhookEvent.toEventName(webhookEvent);
    }

    @Override
    public WebhookEvent convertToEntityAttribute(String webhookEventName) {
        return WebhookEvent.fromEventName(webhookEventName);
    }
}
